package translate.coroutine

import kotlinx.coroutines.CoroutineScope
import request.Request

// Suspend block that hands the request to the holder's repository.
class TranslateCoroutine(
    val holder: TranslateHolder,
    val request: Request
) : suspend (CoroutineScope) -> Any? {

    /**
     * The scope argument is unused; the result is whatever the repository fetch returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return holder.repository.fetch(request)
    }
}
