/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.talrivel.saidi.entity;

public class AddStudyUpdateEvent {
}
