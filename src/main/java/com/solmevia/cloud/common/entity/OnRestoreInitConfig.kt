/*
 * Plain holder of a size defaulting to -1 and a version defaulting to 0.
 */
package com.solmevia.cloud.common.entity

class OnRestoreInitConfig(val size: Long = -1, val version: Long = 0)
