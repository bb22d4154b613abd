package com.caldalia.module.login.socialhelper.entities;

/**
 * Stand-in for the social sign-in helper's account entity. No caller reads any of its fields, and
 * no sign-in here ever succeeds, so it carries nothing.
 */
public class ThirdInfoEntity {
}
