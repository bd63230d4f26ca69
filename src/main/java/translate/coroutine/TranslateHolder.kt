package translate.coroutine

import android.net.Uri
import holders.AppState
import request.Request
import translate.client.TranslationClient

/** Gives TranslateCoroutine the repository that fetches translations. */
class TranslateHolder {
    val repository = TranslateRepository()
}

class TranslateRepository {
    /**
     * Runs TranslationClient's chain for the request, blocking, and returns its translation. The
     * client puts the text into the address as given, so it is URL-encoded here.
     */
    fun fetch(request: Request): String {
        TranslationClient(Uri.encode(request.text), request.source, request.target)
        return AppState.translation
    }
}
