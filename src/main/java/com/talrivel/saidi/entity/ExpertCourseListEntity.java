/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.talrivel.saidi.entity;

public class ExpertCourseListEntity {
}
