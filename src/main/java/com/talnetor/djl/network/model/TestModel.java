/*
 * Declares an empty public class with no fields or methods.
 */
package com.talnetor.djl.network.model;

public class TestModel {
}
