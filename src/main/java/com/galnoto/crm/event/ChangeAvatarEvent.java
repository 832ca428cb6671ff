/*
 * Empty class with no fields or methods; an instance signals only through its type.
 */
package com.galnoto.crm.event;

public class ChangeAvatarEvent {
}
