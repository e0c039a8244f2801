/*
 * A cancellation exception carrying an optional job reference that serialization skips.
 */
package coroutine

import java.util.concurrent.CancellationException

internal class JobCancellationException(message: String, @JvmField @Transient val job: DetailViewModel?): CancellationException(message) {
    constructor(message: String) : this(message, null)
}
