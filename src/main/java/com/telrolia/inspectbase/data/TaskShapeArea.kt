package com.telrolia.inspectbase.data

//作业区类
data class TaskShapeArea(
    val geometries: List<Geometry>,
    val type: String
)
