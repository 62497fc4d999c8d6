// Stand-in for the Play services sign-in response record (ParcelCreator default kind): the constructor ParcelCreator calls.
package signin;

public class ResultWrapper {
    public ResultWrapper(int version, common.ErrorDetail errorDetail, service.ConnectionState connectionState) {
    }
}
