// Stand-in for the Pangea map SDK's ValidationException (not served): a fetched answer that does not validate.
package com.weather.pangea.dal;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
