package com.android.business.entity;

/**
 * Declares no fields or methods; an instance carries only its type.
 */
public class SchemeBaseInfo {
}
