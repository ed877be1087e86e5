package com.zennedor.filemanager

import org.junit.Assert.assertEquals
import org.junit.Test

class TaskListenerAdaptersTest {

    @Test
    fun successAndFailureAdaptersCallTheirFunction() {
        val calls = mutableListOf<Any?>()
        val failure = IllegalStateException("no HMS core")
        SuccessListenerAdapter { result: Any? -> calls.add(result) }.onSuccess("id")
        FailureCallbackAdapter { e: Any? -> calls.add(e) }.onFailure(failure)
        assertEquals(listOf("id", failure), calls)
    }
}
