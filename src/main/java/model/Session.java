package model;

import app.cache.AuthSessionRepository;

import suspend.ContinuationFrame;

public interface Session {

    /**
     * Every Session must be an AuthSessionRepository; any other implementation throws
     * ClassCastException here.
     */
    static Object refreshToken(Session session, ContinuationFrame continuation) {
        return ((AuthSessionRepository) session).updateSession(false, continuation);
    }
}
