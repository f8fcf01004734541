/*
 * Stand-in for the Facebook SDK 3 Response (the Graph API can't be reached here).
 */
package com.facebook;

public class Response {
}
