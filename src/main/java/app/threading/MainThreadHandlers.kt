/*
 * Builds a Handler whose messages are asynchronous, with the creation path chosen by API level,
 * and wraps the main looper's handler as a coroutine dispatcher.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher
import java.lang.reflect.Constructor

object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null
    /**
     * If anything fails, the dispatcher is null rather than failing object setup.
     */
    private val mainThreadHandler = runCatching { mainThreadHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

    // Builds an asynchronous Handler for the looper through reflection
    @JvmStatic
    fun mainThreadHandler(looper: Looper): Handler {
        // API 28 and later have Handler.createAsync, which is called here through reflection.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Earlier levels use the hidden (Looper, Callback, boolean) constructor, where true
            // makes messages asynchronous.
            val constructor: Constructor<Handler> = try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
            } catch (e: NoSuchMethodException) {
                // Without that constructor, an ordinary synchronous Handler is returned.
                return Handler(looper)
            }
            constructor.newInstance(looper, null, true)
        }
    }
}
