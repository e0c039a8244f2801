/*
 * Each invocation of the returned factory builds a new DefaultBuildVersionSdkIntProvider.
 */
package com.selrenia.matrixclient.domain

import ch.klara.rustX.services.toolbox.impl.sdk.DefaultBuildVersionSdkIntProvider

internal val sdkIntProviderFactory: () -> DefaultBuildVersionSdkIntProvider
    get() = { DefaultBuildVersionSdkIntProvider() }
