/*
 * Declares no fields or methods, so instances hold no data at all.
 */
package com.talrivel.saidi.entity;

public class AdvisoryEntity {
}
