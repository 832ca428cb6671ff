/*
 * An empty class with no members or behaviour.
 */
package com.talnetor.djl.test;

public class At {
}
