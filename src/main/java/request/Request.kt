package request

/** A text to translate from the source language tag to the target one. */
class Request(val text: String, val source: String, val target: String)
