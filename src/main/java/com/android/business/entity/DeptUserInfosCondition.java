package com.android.business.entity;

/**
 * Declares no fields or methods, so its instances carry no data.
 */
public class DeptUserInfosCondition {
}
