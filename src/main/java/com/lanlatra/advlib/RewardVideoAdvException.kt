package com.lanlatra.advlib

/** A rewarded-video failure, as reported to the crash log. */
class RewardVideoAdvException(val code: Int, msg: String?) : Exception("reward video error $code: $msg")
