// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
// Accounts live in memory for the life of the process: create registers an e-mail/password pair,
// sign-in checks it; both make that account the current user. Only the members the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val email: String)

class AuthResult internal constructor(val user: FirebaseUser?)

class FirebaseAuthException(message: String) : Exception(message)

class FirebaseAuth private constructor() {
    private val accounts = HashMap<String, Pair<String, FirebaseUser>>()

    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        if (email.isBlank() || password.length < 6) return Tasks.forException(FirebaseAuthException("invalid e-mail or weak password"))
        if (accounts.containsKey(email)) return Tasks.forException(FirebaseAuthException("e-mail already in use"))
        val user = FirebaseUser("uid-${accounts.size + 1}", email)
        accounts[email] = password to user
        currentUser = user
        Tasks.forResult(AuthResult(user))
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = synchronized(this) {
        val account = accounts[email]
        if (account == null || account.first != password) return Tasks.forException(FirebaseAuthException("wrong e-mail or password"))
        currentUser = account.second
        Tasks.forResult(AuthResult(account.second))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
