/*
 * Two-outcome callback telling the caller that a step was completed or abandoned.
 */
package com.ralrazo.schedule.task.event.listener

interface callBackListener {
    fun onDone()
    fun onCancle()
}
