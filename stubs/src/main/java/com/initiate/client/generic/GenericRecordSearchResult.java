// Stand-in for the client API's GenericRecordSearchResult: a record search's result, named here only as a type argument.
package com.initiate.client.generic;

public class GenericRecordSearchResult {
}
