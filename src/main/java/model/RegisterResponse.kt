package model

/** A registration the backend accepted; payUrl is set when the plan still has to be paid. */
data class RegisterResponse(val payUrl: String?)
