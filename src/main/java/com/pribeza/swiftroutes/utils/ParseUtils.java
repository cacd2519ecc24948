/*
 * Stores a serializable value as text and reads it back. objectToString applies Java serialization
 * and then Base64 without line breaks, and stringToObject undoes both. The pair round-trips any
 * serializable value whose class can still be loaded. Failures in either direction come out as
 * IllegalArgumentException.
 */
package com.pribeza.swiftroutes.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns serializable values into text for preferences and back. Null stays null both ways.
 */
public class ParseUtils {

    public static String objectToString(Serializable object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line; stringToObject decodes with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object stringToObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The caller must cast the result; a stored class that can no longer be loaded
                // raises ClassNotFoundException, which is rethrown below.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
