/*
 * Stand-in for the Facebook SDK 3 GraphUser (a Facebook profile; Facebook can't be had here).
 */
package com.facebook.model;

public interface GraphUser {
	String getName();
}
