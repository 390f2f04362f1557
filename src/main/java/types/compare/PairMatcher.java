package types.compare;

import typemodel.TypeParameterRef;

/**
 * Simple Interface for comparing
 */
public interface PairMatcher {
    /**
     * Same shape as TypeComparator.TypeMatcher, under a different method name.
     */
    boolean matchesPair(TypeParameterRef expected, TypeParameterRef actual);
}
