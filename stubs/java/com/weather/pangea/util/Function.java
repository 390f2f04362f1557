// Stand-in for the Pangea map SDK's Function (not served): a function from one value to another.
package com.weather.pangea.util;

public interface Function<InputT, OutputT> {
    OutputT apply(InputT input);
}
