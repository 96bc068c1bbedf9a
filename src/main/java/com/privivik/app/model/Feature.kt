/*
 * Mutable Serializable holder of a title, a description and an Int resource, each defaulting to
 * empty or zero.
 */
package com.privivik.app.model

import java.io.Serializable

class Feature(
    var title: String = "",
    var description: String = "",
    var resource: Int = 0
) : Serializable
