/*
 * Invoked like a function with one Boolean, deleteSecureFiles; returns nothing.
 */
package usecase

/** Implemented by DeleteAllDocumentFileUseCaseImpl. */
interface DeleteAllDocumentFileUseCase {
    operator fun invoke(deleteSecureFiles: Boolean)
}
