package app.network.interceptor

/** The call-thanks request tag under the name the Retrofit APIs declare it by. */
typealias MiteTroAuthTag = ComposeCollector

/** The call-thanks request tag under the name the pattern repository passes it by. */
typealias LoggingInterceptor = ComposeCollector
