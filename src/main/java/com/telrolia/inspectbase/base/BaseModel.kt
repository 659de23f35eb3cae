/*
 * Marker interface with no members, used as the model bound of BasePresenter.
 */
package com.telrolia.inspectbase.base

interface BaseModel
