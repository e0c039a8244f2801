package androidx.hilt.work;

/**
 * Stand-in for androidx.hilt:hilt-work's HiltWrapper_WorkerFactoryModule (the module behind Hilt's
 * worker factory; the library is on Google's Maven only): the application component's builder names
 * the type; nothing else of the library is used.
 */
public final class HiltWrapper_WorkerFactoryModule {
}
