// Stand-in for the client API's GenericRecordTextSearchHitResult: a text search's hit on a record, named here only as a type argument.
package com.initiate.client.generic;

public class GenericRecordTextSearchHitResult {
}
