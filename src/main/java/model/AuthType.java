/*
 * Four constants, each naming one kind of authentication, including none.
 */
package model;

public enum AuthType {

    NONE,

    GUEST,

    BEARER_JWT,

    API_KEY
}
