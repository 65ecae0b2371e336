package com.solmevia.cloud.common.entity

const val STATUS_IDLE = 1 //task init
const val STATUS_SYNCING = 2
const val STATUS_FINISH = 3
const val STATUS_COMMITTING = 4
/**
 * Error sits outside the 1 to 4 progress range and is only compared by equality.
 */
const val STATUS_ERROR = 100 //task error
