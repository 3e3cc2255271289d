// Stand-in for the Getui push SDK's command result message (a callback parameter type only).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
