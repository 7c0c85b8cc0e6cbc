/*
 * A session store that can refresh its token. refreshToken needs an AuthSessionRepository
 * instance, or the cast throws ClassCastException.
 */
package model;

import app.cache.AuthSessionRepository;
import app.cache.SessionStore;

import kotlin.coroutines.Continuation;

public interface Session extends SessionStore {

    static Object refreshToken(Session session, Continuation continuation) {
        return ((AuthSessionRepository) session).updateSession(false, continuation);
    }
}
