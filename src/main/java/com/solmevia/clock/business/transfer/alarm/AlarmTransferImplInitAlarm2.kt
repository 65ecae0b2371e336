package com.solmevia.clock.business.transfer.alarm

import com.solmevia.clock.common.alarm.AlarmFragmentUtils

import com.solmevia.clock.database.models.Alarm

import kotlin.reflect.jvm.internal.impl.protobuf.h0_2

/**
 * A null list is ignored; otherwise it is emitted to alarmsFlow.
 */
internal val initAlarmAfterTransferData2: (List<Alarm>?) -> Unit = {
    it?.let {
        h0_2.n {
            AlarmFragmentUtils.alarmsFlow.emit(it)
        }
    }
}
