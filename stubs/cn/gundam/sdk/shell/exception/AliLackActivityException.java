// Stand-in for the UC game SDK (sign-in and billing service), which no registry here serves.
package cn.gundam.sdk.shell.exception;

/**
 * Thrown when an SDK call is made without an activity.
 */
public class AliLackActivityException extends Exception {
}
