/*
 * Drives the main screen's buttons under Robolectric: paste, clear, microphone, speech output,
 * copy, share, favourite, swap, font size and the interstitial counter. Results are read back from
 * the views, snackbars, toasts, started intents, the clipboard, shared preferences and stored
 * rows. Each test starts its own activity through start() and translates through translate() or
 * awaitOutput() from AppTest before checking the output text.
 */
package calvora.italiantorussiantranslator

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import holders.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import translationserver.TranslationServer

class MainActionsTest : AppTest() {
    private fun clipboard(main: MainActivity) = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Test
    fun pasteTranslatesTheClipOrKeepsTheInput() {
        val main = start().get()
        // A clip of "ciao" is pasted into the input and translated from it to ru.
        clipboard(main).setPrimaryClip(ClipData.newPlainText("key", "ciao"))
        main.pasteButton.performClick()
        assertEquals("ciao", main.inputEdit.text.toString())
        awaitOutput(main)
        assertEquals(TranslationServer.translate("ciao", "it", "ru"), main.outputText.text.toString())
        // With no clip and an empty input, paste only shows the enter_text snackbar.
        clipboard(main).clearPrimaryClip()
        main.inputEdit.setText("")
        main.pasteButton.performClick()
        idle()
        assertEquals(main.getString(R.string.enter_text), snackbar(main))
    }

    @Test
    fun clearEmptiesInputAndOutput() {
        val main = start().get()
        translate(main, "ciao")
        main.clearButton.performClick()
        assertEquals("", main.inputEdit.text.toString() + main.outputText.text)
    }

    @Test
    fun micStartsTheRecognizerAndTakesItsFirstCandidate() {
        val controller = start()
        val main = controller.get()
        main.micButton.performClick()
        // The mic asks the speech recognizer for Italian with the speech_prompt text.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals("it", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        assertEquals(main.getString(R.string.speech_prompt), request.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT))
        // Of two candidates, only the first becomes the input.
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("buona sera", "buona"))
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result)
        assertEquals("buona sera", main.inputEdit.text.toString())
        main.micButton.performClick()
        // A result with no candidates shows the please_speak_again toast.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        assertEquals(main.getString(R.string.please_speak_again), ShadowToast.getTextOfLatestToast())
        // With activity checking on, startActivity fails with ActivityNotFoundException when
        // nothing resolves the recognizer intent, and the app reports that speech is not
        // supported.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        main.micButton.performClick()
        assertEquals(main.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun hearingButtonsSpeakInputAndOutputInTheirLanguages() {
        val main = start().get()
        translate(main, "ciao")
        // The taps create the two engines, but text is spoken only after each init listener gets
        // SUCCESS, so the assertions follow the onInit calls.
        main.headerHearingButton.performClick()
        main.footerHearingButton.performClick()
        // the engines report ready, as a device's text-to-speech service does
        shadowOf(main.headerSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(main.footerSpeech).onInitListener.onInit(TextToSpeech.SUCCESS)
        val header = shadowOf(main.headerSpeech)
        val footer = shadowOf(main.footerSpeech)
        // Header speaks the input in "it", and footer speaks the output in "ru".
        assertEquals("ciao it", header.lastSpokenText + " " + header.currentLanguage)
        assertEquals(main.outputText.text.toString() + " ru", footer.lastSpokenText + " " + footer.currentLanguage)
        // tapping again replaces each engine and shuts the old one down
        main.headerHearingButton.performClick()
        main.footerHearingButton.performClick()
        // The shadows held from the first engines show both were shut down when the second taps
        // replaced them.
        assertEquals("true true", "${header.isShutdown} ${footer.isShutdown}")
    }

    @Test
    fun copyPutsTheOutputOnTheClipboard() {
        val main = start().get()
        // With no output yet, copy shows do_not_copy and puts nothing on the clipboard.
        main.copyButton.performClick()
        idle()
        assertEquals(main.getString(R.string.do_not_copy), snackbar(main))
        translate(main, "ciao")
        main.copyButton.performClick()
        idle()
        assertEquals(main.getString(R.string.text_copied), snackbar(main))
        assertEquals(main.outputText.text.toString(), clipboard(main).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun shareOffersTheOutputInAChooser() {
        val main = start().get()
        translate(main, "ciao")
        main.shareButton.performClick()
        // Share starts a chooser wrapping an intent that carries the output as text and
        // share_translate as subject.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(main.outputText.text.toString(), share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(main.getString(R.string.share_translate), share.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun favoriteMarksTheStoredTranslation() {
        val main = start().get()
        // With nothing stored, the favourite tap shows not_favorite_success and keeps the hollow
        // heart.
        main.favoriteButton.performClick()
        idle()
        assertEquals(main.getString(R.string.not_favorite_success), snackbar(main))
        assertEquals(R.drawable.ic_favorite_border_black_36dp, shadowOf(main.favoriteButton.drawable).createdFromResId)
        translate(main, "ciao")
        translate(main, "grazie")
        main.favoriteButton.performClick()
        // After two translations, one tap marks only the newest row, "grazie", with fav 1.
        assertEquals(listOf("0|ciao", "1|grazie"), rows(main, "fav, strlang1"))
        assertEquals(R.drawable.ic_favorite_black_36dp, shadowOf(main.favoriteButton.drawable).createdFromResId)
    }

    @Test
    fun swapTurnsTheDirectionAndTranslatesAgain() {
        val main = start().get()
        // Swapping with Russian input reverses both language labels and both spinners. It writes
        // ru, it, ru, it to lan1, lan2, speaklan1 and speaklan2, animates the button, and
        // translates from ru to it.
        main.inputEdit.setText("привет")
        main.swapButton.performClick()
        assertNotNull(main.swapButton.animation)
        assertEquals("Russian Italian", "${main.lang1Text.text} ${main.lang2Text.text}")
        assertEquals("Russian Italian", "${main.headerSpinner.text} ${main.footerSpinner.text}")
        val settings = main.settings!!
        assertEquals("ru it ru it", listOf("lan1", "lan2", "speaklan1", "speaklan2").joinToString(" ") { settings.getString(it, "")!! })
        awaitOutput(main)
        assertEquals(TranslationServer.translate("привет", "ru", "it"), main.outputText.text.toString())
    }

    @Test
    fun fontSizeComesFromThePreference() {
        val context = RuntimeEnvironment.getApplication()
        // A stored "30" becomes 30 sp, so each text size in pixels is 30 × scaledDensity.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.sp_key_fontsize), "30").commit()
        val main = start().get()
        val density = main.resources.displayMetrics.scaledDensity
        assertEquals(30 * density, main.inputEdit.textSize)
        assertEquals(30 * density, main.outputText.textSize)
    }

    @Test
    fun everySeventhActionAfterTheResetShowsTheInterstitial() {
        val main = start().get()
        // From a counter of 2, six clear taps show no interstitial. The seventh shows it once and
        // leaves the counter at 2.
        AppState.adCounter = 2
        repeat(6) { main.clearButton.performClick() }
        val ad = main.interstitialAd!!
        assertEquals(0, ad.shown)
        main.clearButton.performClick()
        assertEquals(1, ad.shown)
        assertEquals(2, AppState.adCounter)
        // With the ad dropped and the counter at 8, one tap loads a new interstitial.
        main.interstitialAd = null
        AppState.adCounter = 8
        main.clearButton.performClick()
        assertNotNull(main.interstitialAd)
    }
}
