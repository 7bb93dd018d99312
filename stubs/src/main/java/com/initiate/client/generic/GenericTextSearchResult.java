// Stand-in for the client API's GenericTextSearchResult: a text search's result, named here only as a type argument.
package com.initiate.client.generic;

public class GenericTextSearchResult {
}
