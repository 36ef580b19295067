// Stand-in for the UC game SDK (sign-in and billing service), which no registry here serves.
package cn.gundam.sdk.shell.even;

/**
 * A receiver of SDK events: its methods marked with {@link Subscribe} are called with each event's
 * argument.
 */
public abstract class SDKEventReceiver {
}
