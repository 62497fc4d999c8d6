// Stand-in for the Play services sign-in response record (a_2 default kind): the constructor a_2 calls.
package signin;

public class ResultWrapper {
    public ResultWrapper(int version, common.ErrorDetail errorDetail, service.ConnectionState connectionState) {
    }
}
