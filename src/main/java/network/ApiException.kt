package network

/** A non-2xx reply of the backend, as Retrofit throws it (the sign-in action maps a 401 to its own text). */
typealias ApiException = retrofit2.HttpException
