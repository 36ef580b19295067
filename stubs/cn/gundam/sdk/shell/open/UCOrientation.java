// Stand-in for the UC game SDK (sign-in and billing service), which no registry here serves.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
