// Stand-in for the Play services sign-in result record (a_2 kind 23): the constructor a_2 calls.
package signin;

public class ResultHolder {
    public ResultHolder(int version, service.SignInInfo signInInfo) {
    }
}
