/*
 * Covers translation from several sides. The main screen trims and stores a translation,
 * TranslationClient falls back across services against the local test server, and empty input or a
 * missing network is reported. ContextChain is checked against the CoroutineContext contract.
 * server.failing picks which services fail, and server.served records which one answered.
 */
package calvora.italiantorussiantranslator

import android.content.Context
import android.net.ConnectivityManager
import holders.AppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import translate.client.TranslationClient
import translate.context.ContextChain
import translationserver.TranslationServer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class TranslateTest : AppTest() {
    @Test
    fun typedTextIsTranslatedShownAndStored() {
        val main = start().get()
        // Surrounding spaces are trimmed before translating. The stored row holds fav 0, the
        // trimmed source, the result and both language tags.
        translate(main, "  buon giorno, città ")
        val expected = TranslationServer.translate("buon giorno, città", "it", "ru")
        assertEquals(expected, main.outputText.text.toString())
        assertEquals(listOf("0|buon giorno, città|$expected|it|ru"), rows(main, "fav, strlang1, strLang2, taglang1, taglang2"))
    }

    @Test
    fun eachServiceFallsBackToTheNext() {
        val expected = TranslationServer.translate("ciao mondo", "it", "ru")
        // Resets the server, then constructs TranslationClient with percent-encoded text. The
        // result is read from AppState.translation right after the constructor, together with the
        // services that answered.
        fun run(vararg failing: String): String {
            server.failing.clear()
            server.failing.addAll(failing)
            server.served.clear()
            TranslationClient("ciao%20mondo", "it", "ru")
            return AppState.translation + " from " + server.served
        }
        // Services are tried in the order single, array, dictionary, mymemory, and each failure
        // passes on to the next.
        assertEquals("$expected from [single]", run())
        assertEquals("$expected from [array]", run("single"))
        assertEquals("$expected from [dictionary]", run("single", "array"))
        // A dictionary answer in array form is still read.
        server.dictionaryAsArray = true
        assertEquals("$expected from [dictionary]", run("single", "array"))
        assertEquals("$expected from [mymemory]", run("single", "array", "dictionary"))
        // When all four fail, no service answers and the translation is empty.
        assertEquals(" from []", run("single", "array", "dictionary", "mymemory"))
    }

    @Test
    fun blankInputAndNoNetworkAreReported() {
        val main = start().get()
        // Blank input shows enter_text. With no active network, real text shows
        // check_internet_connection.
        main.inputEdit.setText("   ")
        main.searchButton.performClick()
        idle()
        assertEquals(main.getString(R.string.enter_text), snackbar(main))
        val connectivity = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.inputEdit.setText("ciao")
        main.searchButton.performClick()
        idle()
        assertEquals(main.getString(R.string.check_internet_connection), snackbar(main))
    }

    /**
     * A coroutine context element under a chosen key whose toString is its name, so chain order
     * can be read from strings.
     */
    class Named(val name: String, key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key) {
        override fun toString() = name
    }

    object KeyA : CoroutineContext.Key<Named>
    object KeyB : CoroutineContext.Key<Named>
    object KeyC : CoroutineContext.Key<Named>

    @Test
    fun contextChainActsAsACoroutineContext() {
        val a = Named("A", KeyA)
        val b = Named("B", KeyB)
        val c = Named("C", KeyC)
        /**
         * Built c over (b over a). toString and fold visit a, b, c from the innermost out. Lookup
         * finds b by key. minusKey removes one element and leaves a bare element when only one
         * remains. Equality and hashCode ignore order but not membership.
         */
        val chain = ContextChain(c, ContextChain(b, a))
        assertEquals(b, chain[KeyB])
        assertEquals("[A, B, C]", chain.toString())
        assertEquals(listOf(a, b, c), chain.fold(listOf<CoroutineContext.Element>()) { acc, e -> acc + e })
        assertEquals(ContextChain(c, a), chain.minusKey(KeyB))
        assertEquals(ContextChain(b, a), chain.minusKey(KeyC))
        assertEquals(c, ContextChain(c, a).minusKey(KeyA))
        assertEquals(EmptyCoroutineContext, a.minusKey(KeyA))
        val reordered = ContextChain(a, ContextChain(c, b))
        assertEquals(chain, reordered)
        assertEquals(chain.hashCode(), reordered.hashCode())
        assertEquals(false, chain == ContextChain(c, b))
    }
}
