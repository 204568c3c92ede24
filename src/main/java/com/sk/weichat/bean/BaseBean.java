/*
 * Empty Serializable type that declares no fields or methods of its own.
 */
package com.sk.weichat.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
