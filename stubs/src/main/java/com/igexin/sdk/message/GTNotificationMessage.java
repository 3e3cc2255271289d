// Stand-in for the Getui push SDK's notification message (a callback parameter type only).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
