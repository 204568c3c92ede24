/*
 * Empty class with no fields, no methods and no declared supertype beyond Object.
 */
package com.sk.weichat.bean;

public class BeanList4ZX {
}
