/*
 * Fetches a translation for a text and language pair by trying HTTP endpoints in a fixed chain:
 * the three-argument constructor, then translateGoogle, then translateDictionary, then
 * translateMyMemory. Each step calls the next one when it ends with empty text or throws. Every
 * step writes its outcome to the shared AppState.translation, and the instance steps also
 * overwrite the response field, so after the chain both hold whatever the last service tried
 * produced. Each reply's first line is parsed in one of two ways: as nested JSON arrays, taking
 * the first item of each inner array, or as an object whose sentences and dict sections are
 * joined.
 */
package translate.client

import android.os.Build
import android.util.Log
import holders.AppState
import httpclient.HttpClientBase
import httpclient.SimpleHttpClient
import httprequest.GetRequest
import httprequest.UriRequest
import httputil.ParamsHelper
import language.LanguageCodes
import util.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The raw reply of the last request is kept in response. The translated text is written to
 * AppState.translation rather than returned.
 */
class TranslationClient {

    /**
     * Holds the first line of the latest reply body. translateGoogle and translateDictionary reset
     * it to an empty string before their request. translateMyMemory lives in the companion object
     * and never changes it, so after that step response still holds the dictionary endpoint's
     * reply.
     */
    var response: String? = null

    /**
     * Copies only response; the translated text lives in AppState and is shared by all instances,
     * so nothing else needs copying.
     */
    constructor(other: TranslationClient) {
        this.response = other.response
    }


    /**
     * Runs the request inside the constructor and blocks until the reply comes or the timeout ends.
     * If that fails, it falls back to translateGoogle, then translateDictionary, then
     * translateMyMemory. AppState.translation is cleared first, so an earlier result is never taken
     * for this one.
     */
    constructor(text: String, input: String, output: String) {
        AppState.translation = ""
        try {
            val client: HttpClientBase = SimpleHttpClient()
            val params = client.params()
            // Both timeout values are put into the client params before execute, so a slow
            // endpoint ends in an exception and the catch moves on to translateGoogle.
            params.put(10000, "http.connection.timeout")
            params.put(10000, "http.socket.timeout")
            params.put("UTF-8", "http.protocol.content-charset")
            ParamsHelper.setUserAgent(
                "AndroidTranslate/2.5.3 2.5.3 (gzip)", params
            )
            // Only the first line of the body is read, so the parsing below treats that line as
            // the whole reply; use closes the reader, and with it the body stream, even when
            // readLine throws.
            response = BufferedReader(
                InputStreamReader(
                    client.execute(
                        GetRequest(
                            "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&sl=" + input + "&tl=" + output + "&q=" + text
                        )
                    ).body.openStream(), StandardCharsets.UTF_8
                ), 8
            ).use { it.readLine() }
            // The five-bracket test must come before the three-bracket one, because any reply
            // containing five opening brackets and a quote also contains three; if the tests were
            // swapped, such replies would take the second branch. Requiring more than 4 characters
            // keeps very short replies, such as an empty array, out of every branch.
            if (response != null && response!!.length > 4 && response!!.contains("[[[[[\"")) {
                // Element 0 of the top-level array holds one inner array per segment, and the
                // first item of each is appended in order.
                val array: JSONArray = JSONArray(response).get(0) as JSONArray
                val stringBuilder = StringBuilder()
                val length: Int = array.length()
                for (i in 0 until length) {
                    val obj: Any = array.get(i)
                    stringBuilder.append((obj as JSONArray).get(0).toString())
                }
                // trimIndent drops the blank first and last lines and the shared indent, so for a
                // single-line result X this stores X followed by one newline, unlike the next
                // branch, which stores the text alone.
                AppState.translation = "\n                        $stringBuilder\n                        \n                        ".trimIndent()
            } else if (response != null && response!!.length > 4 && response!!.contains("[[[\"")) {
                // For example, a reply whose element 0 is [["Hola","Hello"],[" mundo"," world"]]
                // yields "Hola mundo".
                val array2: JSONArray = JSONArray(response).get(0) as JSONArray
                val stringBuilder2 = StringBuilder()
                val length2: Int = array2.length()
                for (j in 0 until length2) {
                    val obj2: Any = array2.get(j)
                    stringBuilder2.append((obj2 as JSONArray).get(0).toString())
                }
                AppState.translation = stringBuilder2.toString()
            } else if (response != null && response!!.length > 4 && response!!.contains("\"trans\"")) {
                // This branch reads an object: a sentences array whose entries may carry trans,
                // and an optional dict array whose entries carry terms arrays.
                val jSONObject = JSONObject(response.toString())
                AppState.translation = ""
                // org.json's getJSONArray throws when the key is missing, so a reply without
                // sentences goes to the catch and on to translateGoogle rather than past this
                // check.
                if(jSONObject.getJSONArray("sentences") != null) {
                    val stringBuilder3 = StringBuilder(AppState.translation)
                    for (i2 in 0 until jSONObject.getJSONArray("sentences").length()) {
                        // Entries without trans are skipped, and the trans strings are joined with
                        // no separator.
                        if (jSONObject.getJSONArray("sentences").getJSONObject(i2).has("trans")) {
                            stringBuilder3.append(
                                jSONObject.getJSONArray("sentences")
                                    .getJSONObject(i2).getString("trans")
                            )
                        }
                    }
                    AppState.translation = stringBuilder3.toString()
                }
                if(jSONObject.has("dict")) {
                    // Traced through trimIndent, translation T becomes T followed by two newlines,
                    // leaving a blank line between the sentence text and the first dictionary
                    // term.
                    AppState.translation = ("\n                            " + AppState.translation + "\n                            \n                            \n                            ").trimIndent()
                    for (i3 in 0 until jSONObject.getJSONArray("dict").length()) {
                        if(jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms")!= null){
                            // Each dict entry starts a new builder from the text so far, so terms
                            // added by earlier entries count in the duplicate check for later
                            // ones.
                            val stringBuilder4 = StringBuilder(AppState.translation)
                            for (i4 in 0 until jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms").length()) {
                                // The check is case-insensitive and searches the whole accumulated
                                // text, sentence translation included, for the term as a
                                // substring. With "Haus" plus two newlines so far, "haus" and "au"
                                // are dropped, while "Hausmeister" is appended followed by a
                                // newline.
                                val string = jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms").getString(i4)
                                // skip terms already present in the text
                                if(!stringBuilder4.toString().lowercase(Locale.getDefault()).contains(string.lowercase(
                                        Locale.getDefault()))) {
                                    stringBuilder4.append(string)
                                    stringBuilder4.append("\n")
                                }
                            }
                            AppState.translation = stringBuilder4.toString()
                        }
                    }
                }
            }
            // fall back to the next service when nothing usable came back
            if (response == null || response!!.length <= 4 || AppState.translation.length == 0) {
                // translateGoogle's return value is only logged. It overwrites AppState.translation
                // and response itself, so afterwards they hold the later service's outcome.
                Log.d("Translator", translateGoogle(text, input, output))
            }
        }catch(e: java.lang.Exception) {
            // Any exception, whether network, cast or JSON, moves on to translateGoogle first; the
            // stack trace is printed only after the whole remaining chain has run.
            Log.d("Translator", translateGoogle(text, input, output))
            e.printStackTrace()
        }
    }

    /**
     * Stores the given string as response without making a request and leaves AppState.translation
     * unchanged.
     */
    constructor(xmlString: String) {
        this.response = xmlString
    }

    /**
     * Second service, with the same parsing but fewer reply fields requested. AppState.translation
     * and response are cleared first so an empty result can be detected.
     */
    fun translateGoogle(
        text: String,
        input: String,
        output: String
    ): String {
        AppState.translation = ""
        this.response = ""
        return try {
            val client: HttpClientBase = SimpleHttpClient()
            val params = client.params()
            params.put(10000, "http.connection.timeout")
            params.put(10000, "http.socket.timeout")
            params.put("UTF-8", "http.protocol.content-charset")
            ParamsHelper.setUserAgent(
                "AndroidTranslate/2.5.3 2.5.3 (gzip)", params
            )
            // The response field is overwritten here, so the constructor's reply is gone once this
            // request completes.
            response = BufferedReader(
                InputStreamReader(
                    client.execute(
                        GetRequest(
                            "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + input + "&tl=" + output + "&q=" + text
                        )
                    ).body.openStream(), StandardCharsets.UTF_8
                ), 8
            ).use { it.readLine() }
            if (response != null && response!!.length > 4 && response!!.contains("[[[[[\"")) {
                val array: JSONArray = JSONArray(response).get(0) as JSONArray
                val stringBuilder = StringBuilder()
                val length: Int = array.length()
                for (i in 0 until length) {
                    val obj: Any = array.get(i)
                    stringBuilder.append((obj as JSONArray).get(0).toString())
                }
                AppState.translation = "\n                        $stringBuilder\n                        \n                        ".trimIndent()
            } else if (response != null && response!!.length > 4 && response!!.contains("[[[\"")) {
                val array2: JSONArray = JSONArray(response).get(0) as JSONArray
                val stringBuilder2 = StringBuilder()
                val length2: Int = array2.length()
                for (j in 0 until length2) {
                    val obj2: Any = array2.get(j)
                    stringBuilder2.append((obj2 as JSONArray).get(0).toString())
                }
                AppState.translation = stringBuilder2.toString()
            } else if (response != null && response!!.length > 4 && response!!.contains("\"trans\"")) {
                val jSONObject = JSONObject(response.toString())
                AppState.translation = ""
                if(jSONObject.getJSONArray("sentences") != null) {
                    val stringBuilder3 = StringBuilder(AppState.translation)
                    for (i2 in 0 until jSONObject.getJSONArray("sentences").length()) {
                        if (jSONObject.getJSONArray("sentences").getJSONObject(i2).has("trans")) {
                            stringBuilder3.append(
                                jSONObject.getJSONArray("sentences")
                                    .getJSONObject(i2).getString("trans")
                            )
                        }
                    }
                    AppState.translation = stringBuilder3.toString()
                }
                if(jSONObject.has("dict")) {
                    AppState.translation = ("\n                            " + AppState.translation + "\n                            \n                            \n                            ").trimIndent()
                    for (i3 in 0 until jSONObject.getJSONArray("dict").length()) {
                        if(jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms")!= null){
                            val stringBuilder4 = StringBuilder(AppState.translation)
                            for (i4 in 0 until jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms").length()) {
                                val string = jSONObject.getJSONArray("dict").getJSONObject(i3).getJSONArray("terms").getString(i4)
                                if(!stringBuilder4.toString().lowercase(Locale.getDefault()).contains(string.lowercase(
                                        Locale.getDefault()))) {
                                    stringBuilder4.append(string)
                                    stringBuilder4.append("\n")
                                }
                            }
                            AppState.translation = stringBuilder4.toString()
                        }
                    }
                }
            }
            // A non-empty result returns here. Otherwise the chain continues and
            // AppState.translation, now set by a later service, is returned.
            if (AppState.translation.length != 0) {
                return AppState.translation
            }
            Log.d("Translator", translateDictionary(text, input, output))
            // The value logged is translateDictionary's result. Every later step returns
            // AppState.translation right after setting it, so the value returned here is that same
            // text.
            AppState.translation
        } catch (e: java.lang.Exception) {
            // Any exception here, including JSON parse failures and cast failures, hands over to
            // translateDictionary, whose outcome is then returned from AppState.translation.
            Log.d("Translator", translateDictionary(text, input, output))
            e.printStackTrace()
            AppState.translation
        }
    }

    /**
     * Third endpoint, with no shape test: any non-empty first line is read as a JSON object, and
     * if that fails, the catch below tries it as a JSON array instead.
     */
    fun translateDictionary(
        text: String,
        input: String,
        output: String
    ): String {
        AppState.translation = ""
        this.response = ""
        return try {
            val client: HttpClientBase = SimpleHttpClient()
            val params = client.params()
            params.put(10000, "http.connection.timeout")
            params.put(10000, "http.socket.timeout")
            params.put("UTF-8", "http.protocol.content-charset")
            ParamsHelper.setUserAgent(
                "AndroidTranslate/2.5.3 2.5.3 (gzip)", params
            )
            response = BufferedReader(
                InputStreamReader(
                    client.execute(
                        GetRequest(
                            "https://clients5.google.com/translate_a/t?client=dict-chrome-ex&sl=" + input + "&tl=" + output + "&ie=UTF-8&oe=UTF-8&q=" + text
                        )
                    ).body.openStream(), StandardCharsets.UTF_8
                ), 8
            ).use { it.readLine() }
            // Unlike the earlier steps, a reply of any length above zero is parsed here; a reply
            // that is not an object makes the JSONObject constructor throw.
            if (response != null && response!!.length != 0) {
                val jSONObject = JSONObject(response.toString())
                AppState.translation = ""
                if(jSONObject.getJSONArray("sentences") != null) {
                    val stringBuilder = StringBuilder(AppState.translation)
                    for (i in 0 until jSONObject.getJSONArray("sentences").length()) {
                        if (jSONObject.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                            stringBuilder.append(
                                jSONObject.getJSONArray("sentences")
                                    .getJSONObject(i).getString("trans")
                            )
                        }
                    }
                    AppState.translation = stringBuilder.toString()
                }
                if(jSONObject.has("dict")) {
                    AppState.translation = ("\n                        " + AppState.translation + "\n                        \n                        \n                        ").trimIndent()
                    for (i2 in 0 until jSONObject.getJSONArray("dict").length()) {
                        if(jSONObject.getJSONArray("dict").getJSONObject(i2).getJSONArray("terms")!= null){
                            val stringBuilder2 = StringBuilder(AppState.translation)
                            for (i3 in 0 until jSONObject.getJSONArray("dict").getJSONObject(i2).getJSONArray("terms").length()) {
                                val string = jSONObject.getJSONArray("dict").getJSONObject(i2).getJSONArray("terms").getString(i3)
                                if(!stringBuilder2.toString().lowercase(Locale.getDefault()).contains(string.lowercase(
                                        Locale.getDefault()))) {
                                    stringBuilder2.append(string)
                                    stringBuilder2.append("\n")
                                }
                            }
                            AppState.translation = stringBuilder2.toString()
                        }
                    }
                }
                if (AppState.translation.length != 0) {
                    return AppState.translation
                }
                Log.d("Translator", translateMyMemory(text, input, output))
                AppState.translation
            } else {
                // A null or empty reply skips parsing and goes straight to translateMyMemory.
                Log.d("Translator", translateMyMemory(text, input, output))
                AppState.translation
            }
        } catch (e2: java.lang.Exception) {
            // response was reset to an empty string before the request, so it is still empty when
            // execute or reading failed. It is non-empty when a reply arrived but could not be
            // read as an object.
            if (response == null || response!!.length == 0) {
                Log.d("Translator", translateMyMemory(text, input, output))
                e2.printStackTrace()
            } else {
                // the reply may be a plain JSON array holding the translation
                try {
                    // For example, a reply of ["Hola"] stores "Hola"; an empty first element falls
                    // through to translateMyMemory below.
                    AppState.translation = JSONArray(response).getString(0)
                    if (AppState.translation.length != 0) {
                        return AppState.translation
                    }
                    Log.d("Translator", translateMyMemory(text, input, output))
                } catch (e3: JSONException) {
                    // Only JSONException is caught here, which covers both the array constructor
                    // and getString failing.
                    Log.d("Translator", translateMyMemory(text, input, output))
                    e3.printStackTrace()
                }
            }
            // Whatever the fallback left in AppState.translation is returned, including an empty
            // string when every service failed.
            AppState.translation
        }
    }

    /**
     * translateMyMemory sits in the companion so it can run without an instance, and JvmStatic
     * exposes it as a static method to Java callers; for the same reason it cannot touch response.
     */
    companion object {
        @JvmStatic
        fun translateMyMemory(
            text: String,
            input: String,
            output: String
        ): String {
            var translated = ""
            return try {
                val sourceCode: String = LanguageCodes.convert(input)
                val targetCode: String = LanguageCodes.convert(output)
                // URLEncoder.encode with a Charset argument is only available from API 33, so
                // older devices send the pair unencoded. On newer ones the separator becomes %7C,
                // so a pair a|b is sent as a%7Cb.
                val url = "https://mymemory.translated.net/api/get?q=$text&langpair=" + if (Build.VERSION.SDK_INT >= 33) {
                    URLEncoder.encode(
                        "$sourceCode|$targetCode",
                        StandardCharsets.UTF_8
                    )
                } else {
                    "$sourceCode|$targetCode"
                }
                // No params are set on this client, unlike in the other steps, so timeouts,
                // charset and user agent are whatever SimpleHttpClient uses by default.
                val reply = SimpleHttpClient().execute(UriRequest(url))
                // A non-200 status throws nothing; translated stays empty and so
                // AppState.translation becomes "".
                if (reply.status.code == 200) {
                    // A missing responseData or translatedText throws, and the catch then sets
                    // AppState.translation to "".
                    translated = JSONObject(Utils.readBody(reply.body)).getJSONObject("responseData")
                        .getString("translatedText")
                }
                AppState.translation = translated
                AppState.translation
            } catch (e: java.lang.Exception) {
                // This is the end of the chain: no further service is tried, so the caller sees an
                // empty translation.
                AppState.translation = ""
                e.printStackTrace()
                AppState.translation
            }
        }
    }
}
